/*
 * Holds one list-menu entry: resource ids for name, icon or video, a display type and an optional
 * selection listener. Three constructors fill different subsets of these, and getters read them
 * back.
 */
package com.ralralix.newroots.listmenu

class Item {
    companion object {
        /**
         * Sentinel kept in any id field the chosen constructor does not set.
         */
        val NONE = -500
    }

    private var nameId: Int = NONE
    private var iconId: Int = NONE
    private var videoId: Int = NONE
    private var type: ListMenuItemType? = null
    private var listener: ItemSelectedListener? = null

    enum class ListMenuItemType {
        HEADER,
        TEXT,
        VIDEO,
        IMAGE
    }

    constructor(icon: Int, name: Int, type: ListMenuItemType) {
        this.nameId = name
        this.iconId = icon
        this.type = type
    }

    /**
     * Takes name before icon, the reverse of the first constructor, and always makes a TEXT item.
     */
    constructor(name: Int, icon: Int, listener: ItemSelectedListener) {
        this.nameId = name
        this.iconId = icon
        this.listener = listener
        this.type = ListMenuItemType.TEXT
    }

    /**
     * For HEADER or TEXT no id is stored, so all three ids stay NONE.
     */
    constructor(singleResource: Int, type: ListMenuItemType) {
        if (type == ListMenuItemType.VIDEO)
            videoId = singleResource
        else if (type == ListMenuItemType.IMAGE)
            iconId = singleResource
        this.type = type
    }

    fun getType() : ListMenuItemType? { return type }
    fun getIconId() : Int { return iconId }
    fun getNameId() : Int { return nameId }
    fun getVideoId() : Int { return videoId }
    fun getListener() : ItemSelectedListener? { return listener }
    /**
     * Passing null clears the listener.
     */
    fun setListener(listener: ItemSelectedListener?) { this.listener = listener }
}
