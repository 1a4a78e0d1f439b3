package com.elrevio.freeid21.Contact.Abstracts;

/**
 * Base of the contact field elements: each reads one column of a ContactsContract.Data row.
 */
public abstract class ElementParent {
}
