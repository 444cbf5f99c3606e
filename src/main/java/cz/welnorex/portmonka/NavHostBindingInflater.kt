package cz.welnorex.portmonka

import android.view.LayoutInflater
import android.view.ViewGroup
import cz.welnorex.portmonka.databinding.NavHostFragmentBinding

/**
 * A single object, so AndroidViewBinding gets the same factory instance on every recomposition.
 */
object NavHostBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> NavHostFragmentBinding {
    
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): NavHostFragmentBinding =
        NavHostFragmentBinding.inflate(inflater, parent, attachToParent)
}
