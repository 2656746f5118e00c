/*
 * Supplies Oracle paging SQL, the dialect name and an Oracle select query block to the shared
 * builder; paging wraps the query and filters on rownum.
 */
package com.evnovel.common.dao.jdbc.support;

import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleSelectQueryBlock;

public class OracleSqlBuilder extends AbstractSqlBuilder {

    @Override
    public String innerLimitSql(String select, int offset, int count) {

        // Summed as long so offset plus count cannot overflow int; offset 20, count 10 gives 30.
        long c = (long) offset + count;
        String querySql = "";
        // With no offset, a single rownum bound is enough.
        if (offset == 0) {
            // select * from (select * from dept) where rownum<=8;
            querySql = "select * from (" + select + ") where rownum<=" + count;
        } else {
            // keep the first offset+count rows, then drop the first offset of them
            querySql = "select * from (select row_.*,rownum rownum_ from (" + select + ")row_ where rownum<="
                    + c + ")    where rownum_>" + offset;
        }
        return querySql;
    }

    @Override
    protected String getDbType() {
        return "oracle";
    }

    @Override
    protected SQLSelectQueryBlock createQueryBlock() {
        return new OracleSelectQueryBlock();
    }
}
