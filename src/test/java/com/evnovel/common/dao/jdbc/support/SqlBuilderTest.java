/*
 * Checks each builder's SQL by running it on H2 in the matching compatibility mode, except the DB2
 * page SQL and the near-int-limit bounds, which are compared as text.
 */
package com.evnovel.common.dao.jdbc.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class SqlBuilderTest {

    /**
     * The filter drops id 1, so the matching rows are 2, 3, 4 and 5: offset 2 with count 2 gives 4
     * and 5, and the count is 4.
     */
    private static final String SELECT = "select id from dept where id > 1";

    // the rows of sql on a new H2 table dept of ids 1 to 5, in the given mode
    private static List<Integer> rows(String mode, String sql) throws Exception {
        // An unnamed in-memory URL gives each connection its own empty database, so every call can
        // create dept again.
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:;MODE=" + mode);
                Statement statement = connection.createStatement()) {
            statement.execute("create table dept(id int primary key)");
            statement.execute("insert into dept values (1),(2),(3),(4),(5)");
            ResultSet result = statement.executeQuery(sql);
            List<Integer> rows = new ArrayList<>();
            while (result.next()) {
                rows.add(result.getInt(1));
            }
            return rows;
        }
    }

    @Test
    public void mysqlPage() throws Exception {
        assertEquals(Arrays.asList(4, 5), rows("MySQL", new MysqlSqlBuilder().innerLimitSql(SELECT, 2, 2)));
    }

    @Test
    public void oracleFirstAndLaterPage() throws Exception {
        OracleSqlBuilder builder = new OracleSqlBuilder();
        // Offset 0 is checked on its own and gives the first two matching rows, 2 and 3.
        assertEquals(Arrays.asList(2, 3), rows("Oracle", builder.innerLimitSql(SELECT, 0, 2)));
        assertEquals(Arrays.asList(4, 5), rows("Oracle", builder.innerLimitSql(SELECT, 2, 2)));
    }

    @Test
    public void db2Page() {
        // Offset 2 with count 2 keeps row numbers 3 and 4, through the bounds rowid>2 and
        // rowid<=4.
        assertEquals("select * from (select a.*,rownumber() over() as rowid from (" + SELECT + ") as a) tmp"
                + " where tmp.rowid>2 and tmp.rowid<=4", new DB2SqlBuilder().innerLimitSql(SELECT, 2, 2));
    }

    @Test
    public void countInEachDialect() throws Exception {
        assertEquals(Arrays.asList(4), rows("MySQL", new MysqlSqlBuilder().countSql(SELECT)));
        assertEquals(Arrays.asList(4), rows("Oracle", new OracleSqlBuilder().countSql(SELECT)));
        assertEquals(Arrays.asList(4), rows("DB2", new DB2SqlBuilder().countSql(SELECT)));
    }

    @Test
    public void lastRowOfLargeOffsetDoesNotWrap() {
        // 2147483640 plus 10 is 2147483650, past the int maximum of 2147483647, so the upper bound
        // must be printed without wrapping to a negative number.
        assertTrue(new DB2SqlBuilder().innerLimitSql(SELECT, 2147483640, 10).endsWith("<=2147483650"));
        assertTrue(new OracleSqlBuilder().innerLimitSql(SELECT, 2147483640, 10).contains("rownum<=2147483650)"));
    }
}
