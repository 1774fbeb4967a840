package com.draranex.fenrun.dbmodel;

/**
 * 平台收益汇总数据，字段与佣金汇总相同，按用户 id 缓存在数据库（单独一张表）
 */
public class ProfitData extends CommissionData {
}
