/*
 * Mutable result of one period check, where -1 marks an unset resource or count.
 */
package tj.somon.somontj.utils.timeago

class TimeAgoMessage{
    var isValidPeriod = false
    var resId = -1
    var periodValue = -1
}
