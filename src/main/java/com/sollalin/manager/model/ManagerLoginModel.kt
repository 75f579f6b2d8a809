/*
 * Carries an access token string and its token type, both defaulting to empty.
 */
package com.sollalin.manager.model

data class ManagerLoginModel(

    var access_token:String = "",
    var token_type:String = ""
)
