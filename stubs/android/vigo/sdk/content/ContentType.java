// Stand-in for the Vigo SDK (vigo.sdk.content.ContentType): the kind of media a service (svcid) streams.
package vigo.sdk.content;

public enum ContentType {
    AUDIO,
    VIDEO
}
