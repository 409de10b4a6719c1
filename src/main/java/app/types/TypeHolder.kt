package app.types

/**
 * Base class for objects identified by a type name.
 */
abstract class TypeHolder(open val type: String)
