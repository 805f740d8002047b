/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package com.sy277.app.core.data.model.pay

class GlodrapayConfig
