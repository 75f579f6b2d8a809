/*
 * Bundles a list of exam entries with a status code, a time value and a message.
 */
package com.sollalin.manager.model

class MyExamModel (val data: ArrayList<ExamDataModel>, val code: Int, val prc_time: Long, val message: String) {}
