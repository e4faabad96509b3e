package app.coroutines.internal

/**
 * An inline list value is null, a single element or an [ArrayList]; it is represented by the value itself.
 */
fun inlineList(holder: Any? = null): Any? = holder

/**
 * Adds [element] to this inline list value and returns the resulting value.
 */
@Suppress("UNCHECKED_CAST")
internal fun Any?.addToInlineList(element: Any?): Any? {
    if (this != null) {
        // An existing list grows in place and stays the value.
        if (this is ArrayList<*>) {
            (this as ArrayList<Any?>).add(element)
            return inlineList(this)
        }
        // A second element turns the single value into a list holding both, the old one first.
        val list = ArrayList<Any?>(4)
        list.add(this)
        list.add(element)
        return inlineList(list)
    } else {
        // Null means empty, so the element alone becomes the value.
        return inlineList(element)
    }
}
