package store

/** A reducer and the processor that goes with it. */
interface Slice<S, A, E> {
    val reducer: Reducer<S, A, E>
    val processor: Processor<S, A>

    companion object {
        /** A slice of [reducer] and [processor]; without a processor, actions have no side work. */
        @JvmStatic
        @JvmOverloads
        fun <S, A, E> create(
            reducer: Reducer<S, A, E>,
            processor: Processor<S, A> = Processor { _, _, _ -> },
        ): Slice<S, A, E> = object : Slice<S, A, E> {
            override val reducer = reducer
            override val processor = processor
        }
    }
}
