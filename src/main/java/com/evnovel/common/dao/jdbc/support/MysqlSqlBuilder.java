/*
 * Supplies MySQL paging SQL, the dialect name and a MySQL select query block to the shared
 * builder.
 */
package com.evnovel.common.dao.jdbc.support;

import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlSelectQueryBlock;

public class MysqlSqlBuilder extends AbstractSqlBuilder {

    @Override
    public String innerLimitSql(String select, int offset, int count) {
        // LIMIT reads offset then count: offset 20, count 10 returns rows 21 to 30.
        return "select * from (" + select + ") as a limit " + offset + "," + count;
    }

    @Override
    protected String getDbType() {
        return "mysql";
    }

    @Override
    protected SQLSelectQueryBlock createQueryBlock() {
        return new MySqlSelectQueryBlock() ;
    }

}
