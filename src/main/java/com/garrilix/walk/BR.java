package com.garrilix.walk;

/** The name some walk bindings use for BindingIds: the same ids. */
public class BR extends BindingIds {
}
