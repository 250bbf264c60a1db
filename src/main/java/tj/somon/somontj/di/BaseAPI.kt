/*
 * A marker type with no members that bounds what ComponentHolder.get returns.
 */
package tj.somon.somontj.di

interface BaseAPI
