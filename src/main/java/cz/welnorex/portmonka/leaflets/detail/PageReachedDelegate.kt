/*
 * Property delegate whose value can only grow: any assignment not greater than the current value
 * is vetoed and ignored.
 */
package cz.welnorex.portmonka.leaflets.detail

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PageReachedDelegate(private val initialValue: Int, value: Int = initialValue) :
    ObservableProperty<Int>(value) {

    override fun beforeChange(property: KProperty<*>, oldValue: Int, newValue: Int): Boolean {
        return newValue > oldValue
    }
}
