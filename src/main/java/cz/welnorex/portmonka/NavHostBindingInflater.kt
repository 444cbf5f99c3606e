/*
 * Adapts NavHostBinding.inflate to the three-argument function type that AndroidViewBinding
 * expects as a factory; one shared object serves every call.
 */
package cz.welnorex.portmonka

import android.view.LayoutInflater
import android.view.ViewGroup
import cz.welnorex.portmonka.databinding.NavHostBinding

object NavHostBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> NavHostBinding {
    
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): NavHostBinding =
        NavHostBinding.inflate(inflater, parent, attachToParent)
}
