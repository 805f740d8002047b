package com.sy277.v22.event

/** Posted when the user recharges with the chosen pay type and amount. */
class PurchaseEvent
