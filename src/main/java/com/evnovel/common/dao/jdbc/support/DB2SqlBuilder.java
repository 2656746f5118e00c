package com.evnovel.common.dao.jdbc.support;

import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlSelectQueryBlock;

public class DB2SqlBuilder extends AbstractSqlBuilder {

    @Override
    public String innerLimitSql(String select, int offset, int count) {
        // c is the last row returned: offset 20, count 10 gives rows 21 to 30.
        long c = (long) offset + count;
        // rownumber() starts at 1, so rows offset+1 .. offset+count are returned
        return "select * from (select a.*,rownumber() over() as rowid from (" + select
                + ") as a) tmp where tmp.rowid>" + offset + " and tmp.rowid<=" + c;
    }

    @Override
    protected String getDbType() {
        return "db2";
    }

    @Override
    protected SQLSelectQueryBlock createQueryBlock() {
        return new MySqlSelectQueryBlock() ;
    }
}
