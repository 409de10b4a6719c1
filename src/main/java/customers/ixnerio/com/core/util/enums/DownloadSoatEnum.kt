/*
 * Declares two plain enum constants, POLICY_LIST and POLICY_URL, with no fields or methods.
 */
package customers.ixnerio.com.core.util.enums

enum class DownloadSoatEnum {
    POLICY_LIST,
    POLICY_URL
}
