/*
 * Prints, for the MySQL, Oracle and DB2 builders in turn, the page SQL and then the count SQL of
 * one select.
 */
import com.evnovel.common.dao.jdbc.support.*;

// Prints each builder's page and count SQL: PageSql <select> <offset> <count>
public class PageSql {
    public static void main(String[] args) {
        AbstractSqlBuilder[] builders = {new MysqlSqlBuilder(), new OracleSqlBuilder(), new DB2SqlBuilder()};
        for (AbstractSqlBuilder builder : builders) {
            // A missing argument, or an offset or count that is not an integer, throws before
            // anything prints.
            System.out.println(builder.innerLimitSql(args[0], Integer.parseInt(args[1]), Integer.parseInt(args[2])));
            System.out.println(builder.countSql(args[0]));
        }
    }
}
