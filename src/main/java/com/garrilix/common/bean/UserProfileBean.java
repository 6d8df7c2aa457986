package com.garrilix.common.bean;

public class UserProfileBean {

}
