/*
 * Six constants naming assure-flow button kinds, with no data attached.
 */
package com.pa.health.insurance.assure

enum class BUTTON_TYPE { 
        ASSURE_SIGN,
        ASSURE_ADD_FILE,
        ASSURE_TERMINATE,
        ASSURE_APPEAL,
        ASSURE_LETTER,
        ASSURE_ENTNOLD

    }
