package app.syvevio.base

/**
 * Something that happened to body metric values, as SyveVioBase passes it on.
 */
class SyveVioAction
