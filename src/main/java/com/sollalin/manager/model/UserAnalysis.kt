/*
 * Holds reference-trainee counts and a nested basic record of this type.
 */
package com.sollalin.manager.model

data class UserAnalysis(
    var basic: UserAnalysis,
    var reference_trainees: Int = 0,
    var actual_reference_trainees: Int = 0,
    var pass_reference_trainees: Int = 0,
)
