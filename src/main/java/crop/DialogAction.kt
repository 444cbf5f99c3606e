package crop

/** A crop ratio: the float resources of its width and height parts. */
interface DialogAction {
    val widthRes: Int
    val heightRes: Int
}
