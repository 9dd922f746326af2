package app.database.model

/** A named result column, e.g. one count column per club feature. */
class Column(val name: String)
