/*
 * Holds one group record as mutable text fields plus an integer status, each defaulting to empty
 * or zero.
 */
package com.sollalin.manager.model

data class AllGroupModel(var created_at:String="",
                         var deleted_at: String="",
                         var describe: String="",
                         var hospital_id: String="",
                         var id: String="",
                         var status: Int=0,
                         var title: String="",
                         var updated_at: String=""
                         )
