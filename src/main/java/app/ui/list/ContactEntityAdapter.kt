package app.ui.list

import app.calls.db.ContactEntity
import app.listeners.ContactClickListener

/** The stored contacts list whose row taps DispatchingClickListener kind 5 hands to the listener. */
class ContactEntityAdapter(@JvmField val listener: ContactClickListener<ContactEntity>)
