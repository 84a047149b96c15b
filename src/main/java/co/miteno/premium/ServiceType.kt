package co.miteno.premium

/**
 * hasMitenoUnlimited and hasRoadsideAssist match on these values.
 */
enum class ServiceType { ROADSIDE_ASSIST, MITENO_UNLIMITED }
