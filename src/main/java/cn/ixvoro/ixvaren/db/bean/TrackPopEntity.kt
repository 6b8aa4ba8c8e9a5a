/*
 * Pairs an optional TrackItemEntity with an integer pop flag that defaults to zero.
 */
package cn.ixvoro.ixvaren.db.bean

class TrackPopEntity {
    var game: TrackItemEntity? = null
    var is_pop_frame = 0
}
