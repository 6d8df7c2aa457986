package com.garrilix.common.bean.walk;

/**
 * Company info row of the "me" page.
 */
public class HomeMeCompany {

}
