// Stand-in for the gitlabclient SystemMessageNotifier (ru.terrakok.gitlabclient.model.system.message).
// It is the app's own notifier under the old package: the Toothpick code binds this type and puts it
// into fields and constructor parameters typed as tj.somon.somontj...SystemMessageNotifier, so it
// is a subclass of that one and shares its send()/notifier.
package ru.terrakok.gitlabclient.model.system.message

class SystemMessageNotifier : tj.somon.somontj.model.system.message.SystemMessageNotifier()
