package com.ixnerio.customers.Repository.Room.Entity.authorizations

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spanned

import androidx.core.content.res.ResourcesCompat

import app.resources.ColorIds
import app.resources.DrawableIds

/**
 *
 * Objetos para ser mostrados en los selectores
 * - [selected] indica si el objeto se encuentra seleccionado o nno
 * - [name] nombre del objeto a ser mostrado
 * - [icon] en html notation
 * - [value] valor referente al objeto
 *
 */

data class OptionsSelectorObject(val name : String, val icon : String, var selected : Boolean = false
,val value: String){

    /**
     * The background depends on the current selected flag, so it must be fetched again after the
     * selection changes.
     */
    internal fun getBackground(context: Context) : Drawable? = if (selected) ResourcesCompat.getDrawable(context.resources, ColorIds.colorIdP, null) else ResourcesCompat.getDrawable(context.resources, ColorIds.colorIdO, null)

    /**
     * Parses the icon as HTML on every call; this overload needs API 24 or later.
     */
    internal fun getIcon() : Spanned = Html.fromHtml(icon, Html.FROM_HTML_MODE_LEGACY)!!

    /**
     * The text color follows the same selected flag as the background.
     */
    internal fun getTextColorName(context: Context) : Int = if(selected) ResourcesCompat.getColor(context.resources, DrawableIds.drawableIdA, null) else ResourcesCompat.getColor(context.resources, DrawableIds.drawableIdH, null)

}
