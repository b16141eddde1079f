/*
 * Builds one shared instance lazily from a factory on the first getInstance call. Double-checked
 * locking makes concurrent first calls create it only once.
 */
package com.example.itstym.perbmember.Base.Singleton

/**
 * To use
 * Demo(val somePrimaryAttributeToHelpWithRetrieval: Int) {

companion object :
SingletonHolder<Demo,Int>({ Demo(it) })

val primaryAttribute: Int
val secondaryAttribute: Int?
}
 */
open class SingletonHolder<out T,in A>(creator: (A) -> T){

    private var creator: ((A) -> T)? = creator
    /**
     * Volatile, so a read outside the lock sees a fully published instance.
     */
    @Volatile private var instance: T? = null

    /**
     * Only the first call's argument reaches the factory, and later arguments are ignored.
     */
    fun getInstance(arg: A): T{
        val i = instance
        if(i!=null){
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if(i2!=null){
                i2
            }else{
                val created = creator!!(arg)
                instance = created
                // Dropping the factory releases whatever it captured, and later calls return
                // before they reach it.
                creator = null
                created
            }
        }
    }
}
