/*
 * Keeps an ordered list of selector options and remembers the chosen one, so that
 * setSelectedOption leaves at most one item flagged as selected.
 */
package com.ixnerio.customers.Repository.Room.Entity.authorizations

/**
 *
 * Colección de objetos para ser mostrados en los selectores
 *
 */

class OptionsSelectorList{

    private val optionsList : ArrayList<OptionsSelectorObject> = ArrayList()

    /**
     * Stays null until setSelectedOption gets a non-negative position.
     */
    private var optionSelected : OptionsSelectorObject? = null

    internal fun addObject(myObject: OptionsSelectorObject){

        optionsList.add(myObject)

    }

    internal fun getObject(position: Int): OptionsSelectorObject = optionsList[position]

    internal fun getSelectedOption() : OptionsSelectorObject? =  optionSelected

    internal fun getSize() = optionsList.size

    internal fun setSelectedOption(position: Int){

        // A negative position changes nothing, so the earlier choice and its flags stay.
        if(position >= 0){
            // Flags are cleared first so only the new item ends up selected.
            for(item in optionsList){
                item.selected = false
            }

            optionsList[position].apply {
                selected = true
                optionSelected = this
            }

        }

    }


}
