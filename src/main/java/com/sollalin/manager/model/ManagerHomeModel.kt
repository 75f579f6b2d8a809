/*
 * Holds four counts, banner strings and a ManagerHomeList list as one mutable value.
 */
package com.sollalin.manager.model

data class ManagerHomeModel(

    var answerCount:Int = 0,
    var bannerList:List<String> = emptyList(),
    var examCount:Int = 0,
    var examLimit5:List<ManagerHomeList> = emptyList(),
    var questionCount:Int = 0,
    var userCount:Int = 0
)
