/*
 * Mutable pairing of a title and content string, with an optional ext that defaults to null.
 */
package com.sollalin.manager.model

data class SocketModel(var title:String,var content:String,var ext:ExtModel?=null)
