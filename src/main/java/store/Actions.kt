package store

/** A parent action that carries one child action. */
interface SingleAction {
    val action: Any
}

/** A parent action that carries several child actions, e.g. an Init holding the children's Init. */
interface BatchAction {
    val actions: List<Any>
}

/** A parent effect that carries one child effect. */
interface EffectHolder {
    val effect: Any
}
