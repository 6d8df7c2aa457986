package com.garrilix.common.bean.qcjb

class RankBean {
    class Result
}
