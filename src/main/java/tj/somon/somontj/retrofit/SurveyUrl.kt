/*
 * A runtime-retained qualifier that marks one binding among same-typed values.
 */
package tj.somon.somontj.retrofit

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SurveyUrl
