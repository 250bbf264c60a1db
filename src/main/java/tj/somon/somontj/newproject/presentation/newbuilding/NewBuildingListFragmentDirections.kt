/*
 * Declares a class whose private constructor blocks creating instances from outside.
 */
package tj.somon.somontj.newproject.presentation.newbuilding

class NewBuildingListFragmentDirections private constructor() {
  companion object {
  }
}
