package com.calbedex.android_sdk.repository.exceptions

import text.SchemaMismatchMessage
import org.json.JSONException

/**
 * An exception to handle any JSON parsing problems.
 *
 * @param e Parent [JSONException] error to wrap.
 */
class JSONParsingException(e: JSONException) :
    Exception(SchemaMismatchMessage.build("Error in parsing JSON\n", null), e)
