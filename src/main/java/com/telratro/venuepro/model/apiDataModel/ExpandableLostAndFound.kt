/*
 * Wraps a LostFoundListing as a parent or child row of an expandable list, and type tells which
 * lateinit item is set.
 */
package com.telratro.venuepro.model.apiDataModel

class ExpandableLostAndFound {


    companion object {
        const val PARENT = 1
        const val CHILD = 2
    }
    var type: Int = 0
    var isExpanded: Boolean = false
    private var isCloseShown = false
    /**
     * Only the item set by the chosen constructor is initialized, and reading the other one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var childitem: LostFoundListing
    lateinit var parentitem: LostFoundListing


    constructor(type : Int, parentitem: LostFoundListing, isExpanded: Boolean = false, isCloseShown: Boolean = false){
        this.type = type
        this.parentitem = parentitem
        this.isExpanded = isExpanded
        this.isCloseShown = isCloseShown
    }

    /**
     * Because isExpanded comes before childitem, a call with only two arguments must name
     * childitem, and type is stored without checking it against CHILD.
     */
    constructor(type: Int, isExpanded: Boolean = false, childitem: LostFoundListing, isCloseShown: Boolean = false){
        this.type = type
        this.childitem = childitem
        this.isExpanded = isExpanded
        this.isCloseShown = isCloseShown
    }
}
