/*
 * Declares an empty class with no fields or methods.
 */
package tj.somon.somontj.deviceinfo;

public final class DeviceInfoUploadJobService_MembersInjector {}
