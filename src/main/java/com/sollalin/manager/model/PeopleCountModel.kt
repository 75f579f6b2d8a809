/*
 * Total, joined, passed and failed counts, all kept as strings defaulting to "0".
 */
package com.sollalin.manager.model

data class PeopleCountModel(
    var count: String = "0",
    var join: String = "0",
    var pass: String = "0",
    var failed: String = "0"
)
