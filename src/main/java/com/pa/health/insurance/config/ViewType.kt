package com.pa.health.insurance.config

/**
 * Row kinds: header, normal and footer; declaration order fixes each ordinal.
 */
enum class ViewType {
    /**
     * Type header.
     */
    TYPE_HEADER, /**
     * Type normal.
     */
    TYPE_NORMAL, /**
     * Type footer.
     */
    TYPE_FOOTER
}
