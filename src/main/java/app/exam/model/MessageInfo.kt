/*
 * Holds one message; createTime defaults to the epoch milliseconds at construction.
 */
package app.exam.model

data class MessageInfo(
    val id: Long = 0,
    var title: String = "",
    var message: String = "",
    var createTime: Long = System.currentTimeMillis(),
    val uid: String = "",
    var pushType: Int = 0,
    var isRead: Int = 0
)
