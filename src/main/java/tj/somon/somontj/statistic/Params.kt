/*
 * Empty marker interface with no members.
 */
package tj.somon.somontj.statistic

interface Params
