/*
 * Empty class that declares no fields or methods and carries no data.
 */
package tj.somon.somontj.domain.remote;

public class CoordinatesModel {
}
