/*
 * Declares two plain enum constants, POST_HL7_ADD_PATIENT and POST_HEADQUARTERS, with no fields or
 * methods.
 */
package customers.ixnerio.com.core.util.enums

enum class SchedulingEnum {
    POST_HL7_ADD_PATIENT,
    POST_HEADQUARTERS
}
