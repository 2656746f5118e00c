/*
 * Base for the dialect SQL builders: subclasses supply the paging SQL, the Druid dialect name and
 * a dialect query block, and countSql uses the last two to wrap any select in a row count.
 */
package com.evnovel.common.dao.jdbc.support;

import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.expr.SQLAggregateExpr;
import com.alibaba.druid.sql.ast.expr.SQLAllColumnExpr;
import com.alibaba.druid.sql.ast.statement.SQLSelect;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;

public abstract class AbstractSqlBuilder {

    public abstract String innerLimitSql(String select, int offset, int count);

    protected abstract String getDbType();

    protected abstract SQLSelectQueryBlock createQueryBlock();

    // select COUNT(*) from (select) a, in this builder's dialect
    public String countSql(String select) {
        // Only a single select statement is accepted, and the cast throws if the parsed statement
        // is not a select.
        SQLSelectStatement parsed = (SQLSelectStatement) SQLUtils.parseSingleStatement(select, getDbType());
        SQLAggregateExpr count = new SQLAggregateExpr("COUNT");
        count.addArgument(new SQLAllColumnExpr());
        SQLSelectQueryBlock block = createQueryBlock();
        block.addSelectItem(count);
        // The parsed select becomes a derived table aliased a, so its own filters and joins still
        // decide which rows are counted.
        block.setFrom(parsed.getSelect(), "a");
        return SQLUtils.toSQLString(new SQLSelect(block), getDbType());
    }
}
