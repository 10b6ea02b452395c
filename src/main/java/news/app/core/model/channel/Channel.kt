/*
 * Holds the numeric id of the feed's channel.
 */
package news.app.core.model.channel

class Channel(val id: Long)
